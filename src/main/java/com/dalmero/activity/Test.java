/*
 * Prints 234/314 as a float, about 0.745, because the denominator is a float.
 */
package com.dalmero.activity;

public class Test {
	public static void main(String[] args){
		int numerator = 234;
		float denominator = 314;
		float ratio = numerator/denominator;
		System.out.println("----------->"+ratio);
	}
}
