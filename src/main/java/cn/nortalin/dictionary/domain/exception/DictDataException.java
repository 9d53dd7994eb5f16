/*
 * Unchecked exception whose message MessageUtils builds from the given message and arguments, with
 * or without a wrapped cause.
 */
package cn.nortalin.dictionary.domain.exception;

import com.goldgov.nortalin.utils.MessageUtils;

public class DictDataException extends RuntimeException{

    public DictDataException(String message, String ...arg) {
        super(MessageUtils.getMessage(message,arg));
    }

    public DictDataException(String message,Throwable cause, String ...arg) {
        super(MessageUtils.getMessage(message,arg),cause);
    }

}
