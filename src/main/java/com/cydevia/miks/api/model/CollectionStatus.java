/*
 * Pairs a collected flag with a raw java.util.Collection field. The flag's setter is
 * setIsCollected, while its getter is isCollected.
 */
package com.cydevia.miks.api.model;

import java.util.Collection;

public class CollectionStatus  {

    private boolean IsCollected;
    private Collection Collection;

    public Collection getCollection() {
        return Collection;
    }

    public boolean isCollected() {
        return IsCollected;
    }

    public void setCollection(Collection collection) {
        Collection = collection;
    }

    public void setIsCollected(boolean isCollected) {
        IsCollected = isCollected;
    }


}
