/*
 * The two UNDER_DIGITS constants are the too-short cases; the VALID/INVALID pairs split by
 * birthday and company id.
 */
package com.wellevel.lgnara.uplus;

/**
 * State of the login input: too short, or complete and valid / invalid for the login type.
 */
public enum InputState {
    UNKNOWN, UNDER_DIGITS_6, UNDER_DIGITS_13, VALID_BIRTHDAY, INVALID_BIRTHDAY, VALID_COM_ID, INVALID_COM_ID
}
