/*
 * Replacement for the framework's UpdateOrderUtils, which no registry serves: written from this
 * project's callers (see README). With a target, the source takes the target's place among the
 * target's siblings: before it when moving up, after it when moving down. With an empty target the
 * source goes first among its siblings and they move down one.
 */
package com.goldgov.nortalin.module.utils;

import com.goldgov.nortalin.dao.sqlbuilder.ConditionBuilder;

import java.io.Serializable;

import org.springframework.util.StringUtils;

public final class UpdateOrderUtils {

    private UpdateOrderUtils() {
    }

    public static <T> void updateOrder(String sourceId, String targetId, OrderExecutor<T> executor) {
        if (!StringUtils.hasText(targetId)) {
            executor.updateTarget(executor.getParentId(executor.getObject(sourceId)), 0, ConditionBuilder.ConditionType.GREATER_EQUALS);
            executor.updateSource(sourceId, 0);
            return;
        }
        T target = executor.getObject(targetId);
        int sourceOrder = orderOf(executor, executor.getObject(sourceId));
        int targetOrder = orderOf(executor, target);
        if (targetOrder <= sourceOrder) {
            executor.updateTarget(executor.getParentId(target), targetOrder, ConditionBuilder.ConditionType.GREATER_EQUALS);
            executor.updateSource(sourceId, targetOrder);
        } else {
            executor.updateTarget(executor.getParentId(target), targetOrder, ConditionBuilder.ConditionType.GREATER);
            executor.updateSource(sourceId, targetOrder + 1);
        }
    }

    private static <T> int orderOf(OrderExecutor<T> executor, T object) {
        Integer order = executor.getOrder(object);
        return order == null ? 0 : order;
    }

    public interface OrderExecutor<T> {

        T getObject(Serializable id);

        Integer getOrder(T obj);

        String getParentId(T obj);

        /**
         * Moves down by one every sibling under parentId whose order meets conditionType against order.
         */
        void updateTarget(String parentId, Integer order, ConditionBuilder.ConditionType conditionType);

        void updateSource(String sourceId, Integer orderNum);
    }
}
