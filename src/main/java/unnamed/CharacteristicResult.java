package unnamed;

/**
 * The result a CharacteristicHandler builds from a characteristic and its status.
 */
public class CharacteristicResult {
}
