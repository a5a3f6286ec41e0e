/*
 * An empty public class with no fields, constructors or methods.
 */
package view;

public class AuthorizationUI {

}
