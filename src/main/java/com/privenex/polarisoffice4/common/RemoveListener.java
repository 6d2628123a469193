/*
 * Callback interface that receives the integer position of a removed item.
 */
package com.privenex.polarisoffice4.common;

public interface RemoveListener {
    public void onRemove( int position );
}
