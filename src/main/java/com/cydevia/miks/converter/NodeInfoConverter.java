package com.cydevia.miks.converter;

import c.d.c.a0.a;
import c.d.c.f_2;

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
            new a<NodeInfo>() {};
            // A new f_2 is made on every call, and the read relies on NodeInfo.class alone.
            return new f_2().a(databaseValue,NodeInfo.class);
        }
    }

    @Override
    public String convertToDatabaseValue(NodeInfo entityProperty) {
        return entityProperty == null ? null : new f_2().a(entityProperty);
    }
}
