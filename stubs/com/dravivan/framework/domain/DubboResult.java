/* Stand-in for the maker's framework jar, which no registry serves: only the members called here. */
package com.dravivan.framework.domain;

import java.io.Serializable;

import lombok.Data;

@Data
public class DubboResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;

    private String message;

    private T data;

    public static <T> DubboResult<T> success(T data) {
        DubboResult<T> result = new DubboResult<>();
        result.setSuccess(true);
        result.setData(data);
        return result;
    }

    public static <T> DubboResult<T> fail(String message) {
        DubboResult<T> result = new DubboResult<>();
        result.setMessage(message);
        return result;
    }
}
