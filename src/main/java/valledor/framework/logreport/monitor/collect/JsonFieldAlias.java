package valledor.framework.logreport.monitor.collect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The name Json gives a field in place of its own.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonFieldAlias {
	/**
	 * RUNTIME retention is needed because the alias is read by reflection while the program runs.
	 */
	String value();
}
