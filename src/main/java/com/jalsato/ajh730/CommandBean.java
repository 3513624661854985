/*
 * Pairs a debug command string with the name shown for it; both are set once in the constructor
 * and are only read afterwards.
 */
package com.jalsato.ajh730;

/**
 * 调试指令：指令（编码形式）和名称
 */
public class CommandBean {
    private String command;
    private String name;

    public CommandBean(String command, String name) {
        this.command = command;
        this.name = name;
    }

    public String getCommand() {
        return command;
    }

    public String getName() {
        return name;
    }
}
