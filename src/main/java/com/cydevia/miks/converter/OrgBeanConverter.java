package com.cydevia.miks.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.cydevia.miks.api.model.OrgBean;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores an OrgBean column as one string and rebuilds it on read. Null maps to null in both
 * directions.
 */
public class OrgBeanConverter implements PropertyConverter<OrgBean,String> {
    @Override
    public OrgBean convertToEntityProperty(String databaseValue) {
        if (databaseValue == null){
            return null;
        }else {
            // type token is created but not used
            new TypeToken<OrgBean>(){};
            // A new Gson is made on every call, and the read relies on OrgBean.class alone.
            return new Gson().fromJson(databaseValue, OrgBean.class);
        }
    }

    @Override
    public String convertToDatabaseValue(OrgBean entityProperty) {
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}
