/*
 * Unchecked exception that only passes its message to RuntimeException.
 */
package net.dravator.main.common;

/**
 * 配置文件为空
 */
public class ConfigNullException extends RuntimeException {

	public ConfigNullException(String message) {
		super(message);
	}
}
