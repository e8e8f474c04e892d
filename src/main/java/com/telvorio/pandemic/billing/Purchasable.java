/*
 * Base type for anything that can be bought or restored; hasBeenPurchased does nothing unless a
 * subclass overrides it.
 */
package com.telvorio.pandemic.billing;

public abstract class Purchasable {

	//This will contain any items that can be purchase/restored e.g. full version,upgrades
	public Purchasable(){
		
	}
	
	//Call this the object is purchased
	public void hasBeenPurchased(int PuchasedItem){}
	
}
