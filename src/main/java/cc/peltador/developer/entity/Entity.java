/*
 * Base response with code defaulting to 1 and msg to "success".
 */
package cc.peltador.developer.entity;

import java.io.Serializable;

public class Entity implements Serializable {

	private static final long serialVersionUID = 1L;	
	public int code = 1;
	public String msg = "success";
}
