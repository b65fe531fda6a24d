/*
 * Holds the two web addresses that WebViewActivity opens, each returned by its constant's toString
 * override.
 */
package eu.inloop.confirme.ui.login;

public enum Url {
    REGISTRATION(){
        @Override
        public String toString() {
            return "http://service.example/register/";
        }
    }, CHANGE_PASSWORD(){
        @Override
        public String toString() {
            return "https://portal.example/register/change_password.php";
        }
    };
}
