package unnamed;

/**
 * Maps scan callback type values.
 */
public class CallbackTypeMapper {
}
