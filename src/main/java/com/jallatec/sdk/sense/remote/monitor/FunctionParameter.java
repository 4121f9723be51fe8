package com.jallatec.sdk.sense.remote.monitor;

/**
 * The composition of the function ids array.
 *
 * @see MonitorDataDefinition.MonitorFunction
 * @see MonitorFunctionState
 *
 */
public class FunctionParameter {
    /**
     * The array of function ids.
     *
     * @see MonitorDataDefinition.MonitorFunction
     */
    public int[] functionIds;

    /**
     * Leaves functionIds null.
     */
    public FunctionParameter() {
    }

    /**
     * The array is kept by reference, not copied. Each element is a bare MonitorFunction code with
     * its low three bytes zero.
     */
    public FunctionParameter(@MonitorDataDefinition.MonitorFunction int[] functionIds) {
        this.functionIds = functionIds;
    }
}
