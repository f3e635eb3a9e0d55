/*
 * Names the byte order marks a stream may begin with, plus NONE when it has none.
 */
package com.c.a.filechooser;

/**
 * Byte order mark found at the start of a stream.
 */
public enum BomType {
	NONE, UTF8, UTF16_LE, UTF16_BE, UTF32_LE, UTF32_BE
}
