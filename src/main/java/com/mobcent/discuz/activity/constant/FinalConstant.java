/*
 * Declares an empty interface that defines no constants or methods.
 */
package com.mobcent.discuz.activity.constant;

public interface FinalConstant {
}
