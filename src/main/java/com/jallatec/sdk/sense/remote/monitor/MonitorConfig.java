package com.jallatec.sdk.sense.remote.monitor;

import java.util.Map;

/**
 * The monitor config of a sense provider.
 *
 * @see MonitorFunctionState
 *
 */
public class MonitorConfig {
    /**
     * @see com.jallatec.sdk.sense.remote.selector.SenseProvider#providerId
     */
    public String providerId;

    /**
     * The supported function values of a provider.<br/>
     * key: The monitor function which defined in {@link MonitorDataDefinition.MonitorFunction},
     * such as {@link MonitorDataDefinition.MonitorFunction#AGE}.<br/>
     * value: The values of the function, such as {@link MonitorDataDefinition.Age#BABY}.
     */
    public Map<Integer, int[]> supportFunctionValues;

    /**
     * The monitor function's runtime state.<br/>
     * key: The monitor function which defined in {@link MonitorDataDefinition.MonitorFunction}.<br/>
     * value: {@link MonitorFunctionState.MonitorState}.<br/>
     *
     * @see MonitorDataDefinition.MonitorFunction
     */
    public Map<Integer, Integer> supportFunctionWithState;

    public MonitorConfig() {
    }

    /**
     * Sets only the provider and its value table; supportFunctionWithState stays null.
     */
    public MonitorConfig(String providerId, Map<Integer, int[]> supportFunctionValues) {
        this.providerId = providerId;
        this.supportFunctionValues = supportFunctionValues;
    }

    /**
     * Sets only the state table; providerId and supportFunctionValues stay null, so nothing ties
     * this config to a provider.
     */
    public MonitorConfig(Map<Integer, Integer> supportFunctionWithState) {
        this.supportFunctionWithState = supportFunctionWithState;
    }
}
