/*
 * Declares a class with no fields or methods of its own.
 */
package com.meltenex.mkdg.bean.result.bb_attend;

public class BBAttendBean {
}
