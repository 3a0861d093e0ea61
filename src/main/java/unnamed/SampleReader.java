/*
 * Declares one method that reads a sample at a position from an input into an output.
 */
package unnamed;

public interface SampleReader {
    int readSample(InputSource input, long position, int count, OutputTarget output);
}
