/*
 * Rx function that passes each response through unchanged but throws ServerException(100) on a
 * null one, so a null result ends the stream in the subscriber's onError.
 */
package dev.imaster.mcpe.common.http.rx;

import dev.imaster.mcpe.common.http.exception.ServerException;

import rx.functions.Func1;

/**
 * Description:<统一判断result，为空时抛出 ServerException>
 */


public class HttpResultFunc<T> implements Func1<T, T> {

    @Override
    public T call(T responseModel) {

        if (responseModel == null) {
            throw new ServerException(100);
        }
        return responseModel;
    }
}
