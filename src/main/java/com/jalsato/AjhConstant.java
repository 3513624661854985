/*
 * Integer codes 1 to 6 for menu categories such as theme, body part, effect and scene.
 */
package com.jalsato;

public interface AjhConstant {
    public final static int PROPER = 1;
    // 主题
    public final static int THEME = 2;
    // 部位
    public final static int PART = 3;
    // 功效
    public final static int EFFECT = 4;
    public final static int SCENE = 5;
    public final static int OTHNER = 6;

}
