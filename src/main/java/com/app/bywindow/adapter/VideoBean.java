/*
 * Declares an empty class with no fields or methods.
 */
package com.app.bywindow.adapter;

public class VideoBean {
}
