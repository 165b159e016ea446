/*
 * Represents an order's header row as an expandable node that owns a list of child nodes and one
 * footer node. Both are supplied through setters and handed back unchanged to the tree adapter
 * through the overridden getters.
 */
package com.evvemex.home.model.section;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.NodeFooterImp;

import java.util.List;

public class OrderHeader extends BaseExpandNode implements NodeFooterImp {


    private List<BaseNode> childNode;
    private BaseNode footerNode;

    /**
     * Stores the given list itself, and getChildNode returns it as is; until this is called the
     * children are null.
     */
    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }

    public void setFooterNode(BaseNode footerNode) {
        this.footerNode = footerNode;
    }

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String iuid;
    private String createTime;
    private String status;

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    /**
     * Returns the node given to setFooterNode, or null if none was set.
     */
    @Override
    public BaseNode getFooterNode() {
        return footerNode;
    }
}
