/*
 * Implements the service interface by forwarding every call to the injected BaseDao, with
 * arguments unchanged, and returning the DAO's result. This class adds no logic or checks of its
 * own. The DAO must be supplied through setBaseDao before any method runs. Every method
 * dereferences baseDao, so an unset DAO raises a NullPointerException. Exceptions such as
 * ServiceRuntimeException come from the DAO and propagate untouched, so each overload keyed by
 * entity name or by Class behaves exactly like the matching DAO method.
 */
package com.bratavel.framework.service;

import com.bratavel.framework.dao.BaseDao;
import com.bratavel.framework.entity.Entity;
import com.bratavel.framework.exception.ServiceRuntimeException;
import com.bratavel.framework.paging.PageModel;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockOptions;
import org.hibernate.Query;

/**
 * 基础的数据库操作接口 实现类
 */
public class BaseServiceImpl implements BaseSerivce {

	/**
	 * Fixed version id, so serialized instances stay compatible when the class is recompiled.
	 */
	private static final long serialVersionUID = -1837468457259299224L;

	/**
	 * getClass() is evaluated on the runtime object, so a subclass instance logs under its own
	 * class name rather than BaseServiceImpl.
	 */
	protected final Log log = LogFactory.getLog(this.getClass());

	/**
	 * The single collaborator behind every method; it is protected so subclasses can call the DAO
	 * directly.
	 */
	protected BaseDao baseDao;

	/**
	 * Setter injection point; no method caches the DAO, so replacing it redirects all later calls.
	 */
	public void setBaseDao(BaseDao baseDao) {
		this.baseDao = baseDao;
	}

	/**
	 * Returns whatever the DAO returns for the saved entity; the DAO decides whether that is the
	 * same instance that was passed in.
	 */
	@Override
	public <T extends Entity> T addEntity(T entity)
			throws ServiceRuntimeException {
		return baseDao.addEntity(entity);
	}

	@Override
	public <T extends Entity> T addEntity(String entityName, T object) {
		return baseDao.addEntity(entityName, object);
	}

	/**
	 * persist and addEntity route to different DAO methods, so any difference in their behaviour
	 * lies entirely in the DAO.
	 */
	@Override
	public <T extends Entity> T persist(T object) {
		return baseDao.persist(object);
	}

	@Override
	public <T extends Entity> T persist(String entityName, T object) {
		return baseDao.persist(entityName, object);
	}

	@Override
	public <T extends Entity> T addOrUpdateEntity(T entity)
			throws ServiceRuntimeException {
		return baseDao.addOrUpdateEntity(entity);
	}

	/**
	 * The List and Set overloads map one to one onto the DAO's overloads, and the static
	 * collection type at the call site decides which one runs.
	 */
	@Override
	public <T extends Entity> List<T> batchAdd(List<T> list) {
		return baseDao.batchAdd(list);
	}

	@Override
	public <T extends Entity> Set<T> batchAdd(Set<T> set) {
		return baseDao.batchAdd(set);
	}

	@Override
	public <T extends Entity> T addOrUpdate(String entityName, T object) {
		return baseDao.addOrUpdate(entityName, object);
	}

	@Override
	public void deleteEntity(Entity entity) throws ServiceRuntimeException {
		baseDao.deleteEntity(entity);
	}

	/**
	 * Here the id is typed Long, unlike the Serializable ids of the lookup methods, so only Long
	 * keys can be deleted through this method.
	 */
	@Override
	public void deleteEntityById(String alias, Long id)
			throws ServiceRuntimeException {
		baseDao.deleteEntityById(alias, id);
	}

	@Override
	public void deleteEntity(String entityName, Entity object) {
		baseDao.deleteEntity(entityName, object);
	}

	@Override
	public <T extends Entity> T updateEntity(T entity)
			throws ServiceRuntimeException {
		return baseDao.updateEntity(entity);
	}

	@Override
	public <T extends Entity> T updateEntity(String entityName, T object) {
		return baseDao.updateEntity(entityName, object);
	}

	/**
	 * The four get overloads differ only in how the entity is named (Class or entity name) and
	 * whether a LockOptions is passed. Each forwards its arguments in the same order.
	 */
	@Override
	public <T extends Entity> T get(Class<T> clazz, Serializable id) {
		return baseDao.get(clazz, id);
	}

	@Override
	public <T extends Entity> T get(Class<T> clazz, Serializable id,
			LockOptions lockOptions) {
		return baseDao.get(clazz, id, lockOptions);
	}

	@Override
	public <T extends Entity> T get(String entityName, Serializable id) {
		return baseDao.get(entityName, id);
	}

	@Override
	public <T extends Entity> T get(String entityName, Serializable id,
			LockOptions lockOptions) {
		return baseDao.get(entityName, id, lockOptions);
	}

	@Override
	public <T extends Entity> T getEntityById(Class<T> entity, Serializable id)
			throws ServiceRuntimeException {
		return baseDao.getEntityById(entity, id);
	}

	/**
	 * The String and Number overloads of the field lookups are chosen by the static type of
	 * fieldValue. An Integer picks the Number variant, while "42" picks the String variant.
	 */
	@Override
	public <T extends Entity> T getEntityByField(String alias,
			String fieldName, String fieldValue)
			throws ServiceRuntimeException {
		return baseDao.getEntityByField(alias, fieldName, fieldValue);
	}

	@Override
	public <T extends Entity> T getEntityByField(Class<T> clazz,
			String fieldName, String fieldValue)
			throws ServiceRuntimeException {
		return baseDao.getEntityByField(clazz, fieldName, fieldValue);
	}

	@Override
	public <T extends Entity> List<T> getEntityListByField(String alias,
			String fieldName, String fieldValue)
			throws ServiceRuntimeException {
		return baseDao.getEntityListByField(alias, fieldName, fieldValue);
	}

	@Override
	public <T extends Entity> List<T> getEntityListByField(Class<T> clazz,
			String fieldName, String fieldValue)
			throws ServiceRuntimeException {
		return baseDao.getEntityListByField(clazz, fieldName, fieldValue);
	}

	@Override
	public <T extends Entity> T getEntityByField(String alias, String field,
			Number fieldValue) throws ServiceRuntimeException {
		return baseDao.getEntityByField(alias, field, fieldValue);
	}

	@Override
	public <T extends Entity> T getEntityByField(Class<T> clazz, String field,
			Number fieldValue) throws ServiceRuntimeException {
		return baseDao.getEntityByField(clazz, field, fieldValue);
	}

	@Override
	public <T extends Entity> List<T> getEntityListByField(String alias,
			String field, Number fieldValue) throws ServiceRuntimeException {
		return baseDao.getEntityListByField(alias, field, fieldValue);
	}

	@Override
	public <T extends Entity> List<T> getEntityListByField(Class<T> clazz,
			String field, Number fieldValue) throws ServiceRuntimeException {
		return baseDao.getEntityListByField(clazz, field, fieldValue);
	}

	/**
	 * None of the load overloads inspects or wraps the result, so whatever object the DAO produces
	 * reaches the caller as is.
	 */
	@Override
	public <T extends Entity> T load(Class<T> entityClass, Serializable id,
			LockOptions lockOptions) {
		return baseDao.load(entityClass, id, lockOptions);
	}

	@Override
	public <T extends Entity> T load(String entityName, Serializable id,
			LockOptions lockOptions) {
		return baseDao.load(entityName, id, lockOptions);
	}

	@Override
	public <T extends Entity> T load(Class<T> entityClass, Serializable id) {
		return baseDao.load(entityClass, id);
	}

	@Override
	public <T extends Entity> T load(String entityName, Serializable id) {
		return baseDao.load(entityName, id);
	}

	/**
	 * The object argument is passed through alongside the id; how it is used for the lookup is
	 * left to the DAO.
	 */
	@Override
	public <T extends Entity> T load(T object, Serializable id) {
		return baseDao.load(object, id);
	}

	@Override
	public <T extends Entity> List<T> getAllEntity(String alias) {
		return baseDao.getAllEntity(alias);
	}

	@Override
	public <T extends Entity> List<T> getAllEntity(Class<T> clazz) {
		return baseDao.getAllEntity(clazz);
	}

	/**
	 * pageNow and pageSize are forwarded without validation, so zero or negative values reach the
	 * DAO as given.
	 */
	@Override
	public <T extends Entity> List<T> getEntityListByPage(String alias,
			int pageNow, int pageSize) {
		return baseDao.getEntityListByPage(alias, pageNow, pageSize);
	}

	@Override
	public <T extends Entity> List<T> getEntityListByPage(Class<T> clazz,
			int pageNow, int pageSize) {
		return baseDao.getEntityListByPage(clazz, pageNow, pageSize);
	}

	/**
	 * Neither this method nor getEntityListByPage converts between pages and row offsets in this
	 * class; start and rows pass through unchanged.
	 */
	@Override
	public <T extends Entity> List<T> getEntityList(String alias, int start,
			int rows) {
		return baseDao.getEntityList(alias, start, rows);
	}

	@Override
	public <T extends Entity> List<T> getEntityList(Class<T> clazz, int start,
			int rows) {
		return baseDao.getEntityList(clazz, start, rows);
	}

	/**
	 * values arrives as one array argument; a call with no parameters yields an empty array here,
	 * not null.
	 */
	@Override
	public List<Object> find(String hql, Object... values)
			throws ServiceRuntimeException {
		return baseDao.find(hql, values);
	}

	@Override
	public Object findUnique(String hql, Object... values)
			throws ServiceRuntimeException {
		return baseDao.findUnique(hql, values);
	}

	/**
	 * Returns the DAO's Hibernate Query without configuring it, so any further settings such as
	 * paging are left to the caller.
	 */
	@Override
	public Query createQuery(String queryString, Object... values)
			throws ServiceRuntimeException {
		return baseDao.createQuery(queryString, values);
	}

	/**
	 * The InNewSession methods forward like the rest, so whatever they do differently from
	 * addEntity and its siblings happens inside the DAO.
	 */
	@Override
	public Entity addEntityInNewSession(Entity entity)
			throws ServiceRuntimeException {
		return baseDao.addEntityInNewSession(entity);
	}

	@Override
	public Entity addOrUpdateEntityInNewSession(Entity entity)
			throws ServiceRuntimeException {
		return baseDao.addOrUpdateEntityInNewSession(entity);
	}

	@Override
	public void deleteEntityInNewSession(Entity entity)
			throws ServiceRuntimeException {
		baseDao.deleteEntityInNewSession(entity);
	}

	@Override
	public Entity updateEntityInNewSession(Entity entity)
			throws ServiceRuntimeException {
		return baseDao.updateEntityInNewSession(entity);
	}

	@Override
	public Entity getEntityByIdInNewSession(Class<? extends Entity> entity,
			Serializable id) throws ServiceRuntimeException {
		return baseDao.getEntityByIdInNewSession(entity, id);
	}

	/**
	 * The result is a boxed Long returned as is, so a null from the DAO reaches the caller instead
	 * of failing here.
	 */
	@Override
	public Long getEntityCount(String alias) throws ServiceRuntimeException {
		return baseDao.getEntityCount(alias);
	}

	@Override
	public List<? extends Entity> getAllEntityList(String alias)
			throws ServiceRuntimeException {
		return baseDao.getAllEntityList(alias);
	}

	@Override
	public List<? extends Entity> getAllEntityList(String alias,
			boolean cacheable) throws ServiceRuntimeException {
		return baseDao.getAllEntityList(alias, cacheable);
	}

	@Override
	public <T> PageModel<T> getPageModel(String alias, int pageNow, int pageSize)
			throws ServiceRuntimeException {
		return baseDao.getPageModel(alias, pageNow, pageSize);
	}

	/**
	 * T is not tied to clazz, so the compiler accepts any element type. A mismatch shows up only
	 * as a ClassCastException when elements are read.
	 */
	@Override
	public <T> PageModel<T> getPageModel(Class<?> clazz, int pageNow,
			int pageSize) throws ServiceRuntimeException {
		return baseDao.getPageModel(clazz, pageNow, pageSize);
	}

	@Override
	public <T> PageModel<T> getPageModel(String alias, int pageNow, int pageSize,
			boolean cacheable) throws ServiceRuntimeException {
		return baseDao.getPageModel(alias, pageNow, pageSize, cacheable);
	}

	@Override
	public <T> PageModel<T> getPageModel(Class<?> clazz, int pageNow,
			int pageSize, boolean cacheable) throws ServiceRuntimeException {
		return baseDao.getPageModel(clazz, pageNow, pageSize, cacheable);
	}

	@Override
	public int getMaxValue(String alias, String feild)
			throws ServiceRuntimeException {
		return baseDao.getMaxValue(alias, feild);
	}

	/**
	 * Per the interface contract, clear cancels pending saves, updates and deletes, so call flush
	 * first when those changes must be kept.
	 */
	@Override
	public void clear() {
		baseDao.clear();
	}

	@Override
	public boolean contains(Object entity) {
		return baseDao.contains(entity);
	}

	@Override
	public void flush() {
		baseDao.flush();
	}

	@Override
	public void evict(Object entity) {
		baseDao.evict(entity);
	}

	/**
	 * marge returns void, so no merged copy comes back; use merge(entityName, object) when the
	 * caller needs the returned object.
	 */
	@Override
	public <T> void marge(T entity) {
		baseDao.marge(entity);
	}

	@Override
	public Object merge(String entityName, Object object) {
		return baseDao.merge(entityName, object);
	}

	/**
	 * Like contains and evict, refresh takes Object rather than Entity, so arguments that are not
	 * entities still compile and are checked only by the DAO.
	 */
	@Override
	public void refresh(Object entity) {
		baseDao.refresh(entity);
	}

}
