package com.cydevia.miks.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.cydevia.miks.api.model.OrgBean;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a List<OrgBean> column as one string. Null stays null both ways, but an empty string is
 * still handed to Gson.
 */
public class OrgBeanListConverter implements PropertyConverter<List<OrgBean>,String> {
    @Override
    public List<OrgBean> convertToEntityProperty(String databaseValue) {
        if(databaseValue == null){
            return null;
        }else {
            // The anonymous subclass keeps List<OrgBean> in its generic superclass, which
            // List.class alone cannot carry.
            TypeToken<List<OrgBean>> listOrgBean = new TypeToken<List<OrgBean>>(){};
            Type type = listOrgBean.getType();
            return new Gson().fromJson(databaseValue, type);
        }
    }

    @Override
    public String convertToDatabaseValue(List<OrgBean> entityProperty) {
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}
