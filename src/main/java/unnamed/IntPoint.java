/*
 * Mutable integer x/y pair; the no-argument constructor leaves both at zero.
 */
package unnamed;

public final class IntPoint {
	int x;
	int y;
	
	public IntPoint() {
		
	}
	IntPoint(int x,int y) {
		this.x=x;
		this.y=y;
	}
}
