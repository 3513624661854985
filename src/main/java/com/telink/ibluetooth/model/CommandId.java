/*
 * Identifies a command by its target address and command code, with value equality so it can serve
 * as a map key.
 */
package com.telink.ibluetooth.model;

/**
 * Command identity
 */
public class CommandId {

    public final int address;
    public final int cmd;

    public CommandId(int address, int cmd) {
        this.address = address;
        this.cmd = cmd;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof CommandId)) {
            return false;
        }
        CommandId cmd = (CommandId) o;
        return this.address == cmd.address && this.cmd == cmd.cmd;
    }

    @Override
    public int hashCode() {
        // Combines both fields. For example, address 1 and cmd 2 give 31 + 1 = 32, then 32 × 31 +
        // 2 = 994, which is consistent with equals.
        int value = 31 + address;
        // 31 - small prime
        value = 31 * value + cmd;
        return value;
    }

    /**
     *
     * @return true if both address & command code are set
     */
    public boolean isValidID() {
        // A zero in either field counts as unset.
        return address != 0 && cmd != 0;
    }

    @Override
    public String toString() {
        // Prints the command code as at least two upper-case hex digits, so 10 prints as 0A.
        return String.format("addr=%d, cmd=%02X", address, cmd);
    }

}
