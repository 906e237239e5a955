/*
 * Defines a class whose main entry point accepts arguments and returns immediately.
 */
package com.kakao.api;

public class Snippet {
    
    public static void main(String[] args) {
    }

}
