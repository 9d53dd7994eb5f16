/*
 * Clears the dictionary cache once at startup, because Spring Boot runs ApplicationRunner beans
 * after the application context has been refreshed.
 */
package cn.nortalin.dictionary.runner;

import cn.nortalin.dictionary.domain.service.DictDataService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

@Component
public class ClearCacheRunner implements ApplicationRunner {
    @Autowired
    private DictDataService dictDataService;

    @Override
    public void run(ApplicationArguments args) throws Exception {
        dictDataService.clearDictCache();
    }
}
