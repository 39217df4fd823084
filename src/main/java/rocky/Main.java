/*
 * Starts the application by creating the controller, which shows the start frame.
 */
package rocky;

import controller.Controlador;

public class Main {

    public static void main(String[] args) {
        new Controlador();
    }

}
