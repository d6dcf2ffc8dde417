package com.cydevia.miks.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.cydevia.miks.api.model.NodeInfo;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a NodeInfo column as one string and rebuilds it on read. Null maps to null in both
 * directions.
 */
public class NodeInfoConverter implements PropertyConverter<NodeInfo,String> {
    @Override
    public NodeInfo convertToEntityProperty(String databaseValue) {
        if (databaseValue == null){
            return null;
        }else {
            // type token is created but not used
            new TypeToken<NodeInfo>(){};
            // A new Gson is made on every call, and the read relies on NodeInfo.class alone.
            return new Gson().fromJson(databaseValue, NodeInfo.class);
        }
    }

    @Override
    public String convertToDatabaseValue(NodeInfo entityProperty) {
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}
