package com.zenlevio.common.api.dto;

import com.zenlevio.common.models.entities.Entity;

/**
 * Envelope with the answer under "result": {"recode":200,"message":"..","result":{...}}.
 */
public class Result<T> extends Entity {
    public T result;
}
