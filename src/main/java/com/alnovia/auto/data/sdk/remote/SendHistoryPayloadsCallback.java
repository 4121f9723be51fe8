/*
 * Handles the result of sending a batch of stored payloads. On a success whose send time matches,
 * it deletes those payloads' rows from the payload table by index_id. If at least one row was
 * removed, it starts another asynchronous emit. A failure, a mismatched time or a delete that
 * removes nothing ends the chain here.
 */
package com.alnovia.auto.data.sdk.remote;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alnovia.auto.data.ISendPayloadCallback;

import java.util.Iterator;
import java.util.List;

import app.log.LogUtils;

import payload.Payload;

import talrivex.LocalTalriVex;

import app.rpc.EventReporter;

public final class SendHistoryPayloadsCallback extends ISendPayloadCallback.Stub {
    public final long $currentTimeMillis;
    public final EventReporter $reporter$inlined;
    public final List<Payload> $payloadList;
    public final Context $context;

    public SendHistoryPayloadsCallback(long currentTimeMillis, EventReporter reporter, List<Payload> payloadList, Context context) {
        this.$currentTimeMillis = currentTimeMillis;
        this.$reporter$inlined = reporter;
        this.$payloadList = payloadList;
        this.$context = context;
    }

    @Override
    public void onResult(boolean result, String exception, long sendTimeMillis) {
        LogUtils.logDebug("RemoteEmitter", "sendHistoryPayloadsCallback result: " + result + ", exception: " + exception + ", sendTimeMillis:" + sendTimeMillis);
        boolean needLoop = false;
        // This is the same send-time check as for current payloads: a mismatch counts as failure,
        // and no rows are touched.
        if (!result || this.$currentTimeMillis != sendTimeMillis) {
            LogUtils.logError("RemoteEmitter", "sendHistoryPayloadsCallback fail");
            return;
        }
        LogUtils.logDebug("RemoteEmitter", "sendHistoryPayloadsCallback success");
        LocalTalriVex localTalriVex = this.$reporter$inlined.getConfig();
        if (localTalriVex != null) {
            List<Payload> payloadList = this.$payloadList;
            boolean deleteEvents;
            // The delete runs under the LocalTalriVex monitor, so it does not interleave with
            // other code locking the same object. A closed database or an empty list skips the
            // delete and counts as nothing deleted.
            synchronized (localTalriVex) {
                if (!localTalriVex.isDatabaseOpen() || payloadList.isEmpty()) {
                    deleteEvents = false;
                } else {
                    // The -1 stays when the delete throws, so an exception counts the same as
                    // deleting no rows.
                    int deleted = -1;
                    try {
                        // Builds the clause "index_id in(id1,id2,...)" for the sent payloads
                        String whereClause = "index_id in(";
                        Iterator<Payload> iterator = payloadList.iterator();
                        while (iterator.hasNext()) {
                            String withId = whereClause + iterator.next().indexId;
                            whereClause = withId + ",";
                        }
                        // Drops the trailing comma. For ids 4 and 7 the loop builds "index_id
                        // in(4,7," and this step gives "index_id in(4,7". The empty-list guard
                        // above keeps an empty list from reaching this point and producing
                        // "index_id in)".
                        String trimmed = whereClause.substring(0, whereClause.length() - 1);
                        String selection = trimmed + ")";
                        SQLiteDatabase database = (SQLiteDatabase) localTalriVex.database;
                        deleted = database.delete("payload", selection, null);
                        if (deleted > 0) {
                            LogUtils.logDebug("LocalTalriVex", "Successfully deleted " + deleted + " pieces of data");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.logDebug("LocalTalriVex", "delete error, " + e.getMessage());
                    }
                    deleteEvents = deleted > 0;
                }
            }
            if (deleteEvents) {
                needLoop = true;
            }
        }
        // The reporter re-emits only after a real delete. If the rows could not be removed, the
        // emit loop stops.
        if (needLoop) {
            this.$reporter$inlined.emitAsync(this.$context);
        }
    }
}
