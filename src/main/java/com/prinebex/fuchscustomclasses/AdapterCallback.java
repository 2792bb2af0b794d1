package com.prinebex.fuchscustomclasses;

/**
 * Lets an adapter tell its owner that a button in a row was pressed.
 */
public interface AdapterCallback
{
    public void buttonClicked(); // this is the callback method.
}
