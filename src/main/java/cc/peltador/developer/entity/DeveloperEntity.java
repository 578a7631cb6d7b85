/*
 * Response wrapper whose info field carries one Developer profile.
 */
package cc.peltador.developer.entity;

public class DeveloperEntity extends Entity {
	public Developer info;
}
