package com.jalsato;

/**
 * 底部菜单项：名称、指令（编码形式）、图片、状态
 */
public class AjhMenuBean extends AjhAdjustBean {
}
