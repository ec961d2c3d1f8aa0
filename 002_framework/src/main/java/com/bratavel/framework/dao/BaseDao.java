/*
 * Declares a persistence contract for Entity subtypes that uses Hibernate's LockOptions and Query
 * types. It covers adding, deleting, updating, fetching by id, field, page or HQL, and per-session
 * controls. Most operations come in pairs, one keyed by a Class object and one by an entity name
 * string. The NewSession group works only on the base Entity type. Because the interface extends
 * Serializable, every implementing DAO type is Serializable too.
 */
package com.bratavel.framework.dao;

import com.bratavel.framework.entity.Entity;
import com.bratavel.framework.exception.DaoRuntimeException;
import com.bratavel.framework.paging.PageModel;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import org.hibernate.LockOptions;
import org.hibernate.Query;

/**
 * @title BaseDao
 */
public interface BaseDao extends Serializable {

  /**
   * Counting has only a name-keyed form, and the result is a boxed Long rather than a primitive.
   */
  Long getEntityCount(String entityName) throws DaoRuntimeException;

  // 添加操作
  <T extends Entity> T addEntity(T entity) throws DaoRuntimeException;

  <T extends Entity> T addEntity(String entityName, T entity);

  <T extends Entity> T persist(T entity);

  /**
   * 指定实体名并添加对象
   * 
   * @param entityName 实体名
   */
  <T extends Entity> T persist(String entityName, T entity);

  <T extends Entity> T addOrUpdateEntity(T entity) throws DaoRuntimeException;

  /**
   * 指定实体名并添加或修改对象
   * 
   * @param entityName 实体名
   */
  <T extends Entity> T addOrUpdate(String entityName, T entity);

  <T extends Entity> List<T> batchAdd(List<T> entityList);

  <T extends Entity> Set<T> batchAdd(Set<T> entitySet);

  // 删除操作
  void deleteEntity(Entity entity) throws DaoRuntimeException;

  /**
   * Unlike get and load, which accept any Serializable id, this delete takes the id as a Long, so
   * callers with other id types must use the entity-based delete instead.
   */
  void deleteEntityById(String entityName, Long id) throws DaoRuntimeException;

  /**
   * 指定实体名并删除
   * 
   * @param entityName 实体名
   */
  void deleteEntity(String entityName, Entity entity);

  // 修改操作
  <T extends Entity> T updateEntity(T entity) throws DaoRuntimeException;

  /**
   * 指定实体名并修改
   * 
   * @param entityName 实体名
   */
  <T extends Entity> T updateEntity(String entityName, T entity);

  // 查询操作
  <T extends Entity> T get(Class<T> clazz, Serializable id);

  <T extends Entity> T get(Class<T> clazz, Serializable id, LockOptions lockOptions);

  /**
   * 指定实体名并获取
   * 
   * @param entityName 实体名
   */
  <T extends Entity> T get(String entityName, Serializable id);

  /**
   * 指定实体名并获取
   * 
   * @param entityName 实体名
   */
  <T extends Entity> T get(String entityName, Serializable id, LockOptions lockOptions);

  <T extends Entity> T getEntityById(Class<T> clazz, Serializable id) throws DaoRuntimeException;

  <T extends Entity> T getEntityByField(String entityName, String propertyName, String propertyValue)
      throws DaoRuntimeException;

  <T extends Entity> T getEntityByField(Class<T> clazz, String propertyName, String propertyValue)
      throws DaoRuntimeException;

  <T extends Entity> List<T> getEntityListByField(String entityName, String propertyName,
      String propertyValue) throws DaoRuntimeException;

  <T extends Entity> List<T> getEntityListByField(Class<T> clazz, String propertyName,
      String propertyValue) throws DaoRuntimeException;

  <T extends Entity> T getEntityByField(String entityName, String propertyName, Number propertyValue)
      throws DaoRuntimeException;

  <T extends Entity> T getEntityByField(Class<T> clazz, String propertyName, Number propertyValue)
      throws DaoRuntimeException;

  <T extends Entity> List<T> getEntityListByField(String entityName, String propertyName,
      Number propertyValue) throws DaoRuntimeException;

  <T extends Entity> List<T> getEntityListByField(Class<T> clazz, String propertyName,
      Number propertyValue) throws DaoRuntimeException;

  <T extends Entity> T load(Class<T> clazz, Serializable id, LockOptions lockOptions);

  /**
   * 指定实体名并加载
   * 
   * @param entityName 实体名
   */
  <T extends Entity> T load(String entityName, Serializable id, LockOptions lockOptions);

  <T extends Entity> T load(Class<T> clazz, Serializable id);

  /**
   * 指定实体名并加载
   * 
   * @param entityName 实体名
   */
  <T extends Entity> T load(String entityName, Serializable id);

  <T extends Entity> T load(T entity, Serializable id);

  <T extends Entity> List<T> getAllEntity(String entityName);

  <T extends Entity> List<T> getAllEntity(Class<T> clazz);

  <T extends Entity> List<T> getEntityListByPage(String entityName, int pageNum, int pageSize);

  <T extends Entity> List<T> getEntityListByPage(Class<T> clazz, int pageNum, int pageSize);

  <T extends Entity> List<T> getEntityList(String entityName, int start, int limit);

  <T extends Entity> List<T> getEntityList(Class<T> clazz, int start, int limit);

  /**
   * Takes an HQL string followed by any number of values supplied with it. The element type is
   * plain Object, so callers must cast each returned row to the entity or projection type they
   * expect.
   */
  List<Object> find(String hql, Object... values) throws DaoRuntimeException;

  /**
   * Takes the same HQL-and-values arguments as find but declares a single Object result, so the
   * caller casts it.
   */
  Object findUnique(String hql, Object... values) throws DaoRuntimeException;

  /**
   * Returns a Hibernate Query instead of results, so the caller can adjust the query before
   * running it.
   */
  Query createQuery(String hql, Object... values) throws DaoRuntimeException;

  /** 在新的session中进行的操作 */
  Entity addEntityInNewSession(Entity entity) throws DaoRuntimeException;

  /**
   * Like the other NewSession methods, this takes and returns the base Entity type rather than a
   * generic T, so callers cast the returned value back to their concrete class.
   */
  Entity addOrUpdateEntityInNewSession(Entity entity) throws DaoRuntimeException;

  /**
   * Has the same Entity-typed signature as the other NewSession operations, with no entity-name
   * overload.
   */
  void deleteEntityInNewSession(Entity entity) throws DaoRuntimeException;

  /**
   * Returns Entity, so the updated object must be cast by the caller.
   */
  Entity updateEntityInNewSession(Entity entity) throws DaoRuntimeException;

  /**
   * The class parameter is a wildcard Class, but the result is still typed as Entity and needs a
   * cast.
   */
  Entity getEntityByIdInNewSession(Class<? extends Entity> entityClass, Serializable id)
      throws DaoRuntimeException;

  /**
   * The wildcard element type means callers can read elements as Entity but cannot add non-null
   * elements to the returned list.
   */
  List<? extends Entity> getAllEntityList(String entityName) throws DaoRuntimeException;

  /**
   * Takes the same entity name as the one-argument overload, plus a query cache flag.
   */
  List<? extends Entity> getAllEntityList(String entityName, boolean cacheable)
      throws DaoRuntimeException;

  <T> PageModel<T> getPageModel(String entityName, int pageNum, int pageSize)
      throws DaoRuntimeException;

  <T> PageModel<T> getPageModel(Class<?> clazz, int pageNum, int pageSize)
      throws DaoRuntimeException;


  <T> PageModel<T> getPageModel(String entityName, int pageNum, int pageSize, boolean cacheable)
      throws DaoRuntimeException;

  <T> PageModel<T> getPageModel(Class<?> clazz, int pageNum, int pageSize, boolean cacheable)
      throws DaoRuntimeException;

  /**
   * Returns a primitive int, so an absent maximum cannot be signalled by null here. The generic
   * overload that follows returns whichever Number subtype the clazz argument names.
   */
  int getMaxValue(String entityName, String field) throws DaoRuntimeException;

  <T extends Number> T getMaxValue(Class<T> clazz, String entityName, String field)
      throws DaoRuntimeException;

  /**
   * The session-level methods from here on take plain Object rather than Entity, unlike the CRUD
   * methods above.
   */
  void clear();

  /**
   * Returns a primitive boolean for the given object.
   */
  boolean contains(Object entity);

  /**
   * Takes no arguments and declares no DaoRuntimeException.
   */
  void flush();

  /**
   * Accepts any Object, not only Entity subtypes.
   */
  void evict(Object entity);

  /**
   * 同步瞬态（transient）或游离（detached）对象的状态
   */
  <T> void marge(T entity);

  /**
   * 指定实体名同步瞬态（transient）或游离（detached）对象的状态
   * 
   * @param entityName 实体名
   */
  Object merge(String entityName, Object entity);

  /**
   * 依照数据库实体更新session中的状态
   */
  void refresh(Object entity);

}
