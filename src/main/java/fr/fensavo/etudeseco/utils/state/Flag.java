/*
 * Immutable boolean wrapper: the value is set in the constructor and is only read afterwards.
 */
package fr.fensavo.etudeseco.utils.state;

public class Flag {

    private boolean flag;

    public Flag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
