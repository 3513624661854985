package com.lanmevel.android.usbdriver;

/**
 * Declaration order fixes each ordinal, so inserting a constant shifts later ones.
 */
enum EXARCHIPTYPE {
    /* Exar USB Serial */
    V1410,
    B1411,
    V1412,
    V1414,
    NONE,
}
