/*
 * Contract for serializable items that supply their display text through getName.
 */
package com.dalmero.entity;

import java.io.Serializable;

public interface WheelItem extends Serializable {

    /**
     * 在滚轮中显示
     */
    String getName();

}
