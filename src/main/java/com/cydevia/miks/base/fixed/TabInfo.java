/*
 * Holds one tab's data, selection flag, type, index and label text.
 */
package com.cydevia.miks.base.fixed;

public class TabInfo<T> {

    //数据
    public T data;
    //选中标识
    public boolean selected = false;
    //类型
    public TabType type;
    //伪索引
    public int index;
    //文本
    public String tag;

    @Override
    public boolean equals(Object o) {
        if (this == o)  //如果自身一致，返回true
            return true;
        if (o == null)  //传入对象为null一定不相等
            return false;
        if (TabInfo.class != o.getClass()) //类不同一定不相等
            return false;
        TabInfo<?> other = (TabInfo<?>) o;
        // Equality uses only tag and type, so tabs that differ in data, selected or index still
        // compare equal.
        if (!tag.equals(other.tag) || type != other.type)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal tabs get the same hash.
        int result = tag != null ? tag.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }


    public enum TabType {
        FEATURED,
        ARTICLE,
        FILE
    }
}
