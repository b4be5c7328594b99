/*
 * Program entry point; main does nothing but construct a MainController.
 */
package view;

import controller.MainController;

public class BUS400Main {

	public static void main(String[] args) {
		new MainController();
	}

}
