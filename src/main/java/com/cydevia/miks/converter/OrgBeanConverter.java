package com.cydevia.miks.converter;

import c.d.c.a0.a;
import c.d.c.f_2;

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
            new a<OrgBean>() {};
            // A new f_2 is made on every call, and the read relies on OrgBean.class alone.
            return new f_2().a(databaseValue,OrgBean.class);
        }
    }

    @Override
    public String convertToDatabaseValue(OrgBean entityProperty) {
        return entityProperty == null ? null : new f_2().a(entityProperty);
    }
}
