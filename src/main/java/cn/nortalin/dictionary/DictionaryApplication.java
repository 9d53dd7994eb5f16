/*
 * Starts the dictionary service as a Spring Boot application and scans components from both its
 * own package and com.goldgov.nortalin.
 */
package cn.nortalin.dictionary;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = {"cn.nortalin.dictionary", "com.goldgov.nortalin"})
public class DictionaryApplication {

    public static void main(String[] args) {
        SpringApplication.run(DictionaryApplication.class, args);
    }
}
