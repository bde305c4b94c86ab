/*
 * Holds props in a fixed array of slots that the layers drive each frame. Create puts a new prop
 * in the first empty slot. UpDate advances every live prop and frees its slot once its hp drops to
 * zero or below, so the slot can be reused. Paint draws what remains.
 */
package com.ObneVex.Game.prop;

import com.t3.t3window.Graphics;

public class PropManager{

	public PropBase[] prop;
	public int length;
	
	public PropManager(int length){
		this.length = length;
		prop = new PropBase[this.length];
	}
	
	/**
	 * Only the first null slot is considered, and the loop stops there. If every slot is taken,
	 * nothing is created. Type 0 ignores x and y.
	 */
	public void Create(int type,float x,float y){
		for(int i = 0;i < prop.length;i++){
			if (prop[i] == null) {
				switch (type) {
				case 0:
					prop[i] = new prop_clock();
					break;
				case 1:
					prop[i] = new prop_stars(x, y);
					break;
				case 3:
					prop[i] = new prop_coinJiShu2(x, y);
				default:
					break;
				}
				break;
			}
		}
	}
	
	public void Paint(Graphics g){
		for(int i = 0;i < prop.length;i++){
			if (prop[i] != null) {
				prop[i].Paint(g);
			}
		}
	}
	
	public void UpDate(){
		for(int i = 0;i < prop.length;i++){
			if (prop[i] != null) {
				prop[i].UpDate();
				if (prop[i].hp <= 0) {
					prop[i] = null;
				}
			}
		}
	}
	
}
