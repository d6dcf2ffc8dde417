/*
 * Pairs a NodeInfo with an int index; the constructor checks neither value.
 */
package com.cydevia.miks.event;

import com.cydevia.miks.api.model.NodeInfo;

/**
 * 节点与索引的包装。
 */
public class NodeSelection {
    public NodeInfo node;
    public int index;

    public NodeSelection(NodeInfo node, int index) {
        this.node = node;
        this.index = index;
    }
}
