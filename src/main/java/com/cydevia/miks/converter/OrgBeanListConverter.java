package com.cydevia.miks.converter;

import c.d.c.a0.a;
import c.d.c.f_2;

import com.cydevia.miks.api.model.OrgBean;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a List<OrgBean> column as one string. Null stays null both ways, but an empty string is
 * still handed to f_2.
 */
public class OrgBeanListConverter implements PropertyConverter<List<OrgBean>,String> {
    @Override
    public List<OrgBean> convertToEntityProperty(String databaseValue) {
        if(databaseValue == null){
            return null;
        }else {
            // The anonymous subclass keeps List<OrgBean> in its generic superclass, which
            // List.class alone cannot carry.
            a<List<OrgBean>> listOrgBean = new a<List<OrgBean>>() {};
            Type type = listOrgBean.b();
            return new f_2().a(databaseValue,type);
        }
    }

    @Override
    public String convertToDatabaseValue(List<OrgBean> entityProperty) {
        return entityProperty == null ? null : new f_2().a(entityProperty);
    }
}
