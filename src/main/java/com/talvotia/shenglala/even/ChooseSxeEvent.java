/*
 * Event object that carries one int sex value, fixed at construction and read back through its
 * getter.
 */
package com.talvotia.shenglala.even;

public class ChooseSxeEvent {
    private int sex;
    public ChooseSxeEvent(int sex){
        this.sex=sex;
    }
    public int getSex(){
        return sex;
    }
}
