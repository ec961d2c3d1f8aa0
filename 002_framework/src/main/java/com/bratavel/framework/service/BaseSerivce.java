package com.bratavel.framework.service;

import com.bratavel.framework.entity.Entity;
import com.bratavel.framework.exception.ServiceRuntimeException;
import com.bratavel.framework.paging.PageModel;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import org.hibernate.LockOptions;
import org.hibernate.Query;

/**
 * 基础数据库操作接口
 */
public interface BaseSerivce extends Serializable {
	
	/**
	 * 保存
	 * @param entity 实体类
	 * @return T
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> T addEntity(T entity) throws ServiceRuntimeException;
	/**
	 * 保存
	 * @param entityName 实体类名称
	 * @param object 实体类
	 * @return T
	 */
	public <T extends Entity> T addEntity(String entityName, T object);
	
	/**
	 * 保存
	 * @param object 实体类
	 * @return T
	 */
	public <T extends Entity> T persist(T object);
	/**
	 * 保存
	 * @param entityName 实体类名称
	 * @param object 实体类
	 * @return T
	 */
	public <T extends Entity> T persist(String entityName, T object);
	
	/**
	 * 添加或更新
	 * @param entity 实体类
	 * @return T
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> T addOrUpdateEntity(T entity) throws ServiceRuntimeException;
	/**
	 * 添加或更新
	 * @param entityName 实体类名称
	 * @param object 实体类
	 * @return T
	 */
	public <T extends Entity> T addOrUpdate(String entityName, T object);
	/**
	 * 批量save或update
	 * @param list
	 * @return
	 */
	public <T extends Entity> List<T> batchAdd(List<T> list);
	/**
	 * 批量save或update
	 * @param set
	 * @return
	 */
	public <T extends Entity> Set<T> batchAdd(Set<T> set);
	/**
	 * 删除实体类
	 * 
	 * @param entity 实体类
	 * @throws ServiceRuntimeException
	 */
	public void deleteEntity(Entity entity) throws ServiceRuntimeException;
	/**
	 * 删除实体类
	 * @param alias 实体类
	 * @param id 实体类对应的id
	 * @throws ServiceRuntimeException
	 */
	public void deleteEntityById(String alias,Long id) throws ServiceRuntimeException;
	/**
	 * 删除实体类
	 * 
	 * @param entityName 实体类名称
	 * @param object 实体类
	 */
	public void deleteEntity(String entityName,Entity object);
	/**
	 * 更新实体类
	 * 
	 * @param entity 实体类
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> T updateEntity(T entity) throws ServiceRuntimeException;
	/**
	 * 更新实体类
	 * 
	 * @param entityName 实体类名称
	 * @param object 实体类
	 */
	public <T extends Entity> T updateEntity(String entityName,T object);
	/**
	 * 获取一个实体类，查询出的实体已同步hibernate的缓存
	 *
	 * @param <T>
	 * @param clazz 实体类类型
	 * @param id 实体类对应的id
	 * @return T
	 */
	public <T extends Entity> T get(Class<T> clazz, Serializable id);
	/**
	 * 获取一个实体类，查询出的实体已同步hibernate的缓存
	 *
	 * @param <T>
	 * @param clazz 实体类类型
	 * @param id 实体类对应的id
	 * @param lockOptions 加锁的类型
	 * @return T
	 */
	public <T extends Entity> T get(Class<T> clazz, Serializable id, LockOptions lockOptions);
	/**
	 * 获取一个实体类，查询出的实体已同步hibernate的缓存
	 *
	 * @param <T>
	 * @param entityName 实体类名称
	 * @param id 实体类对应的id
	 * @return T
	 */
	public <T extends Entity> T get(String entityName, Serializable id);
	/**
	 * 获取一个实体类，查询出的实体已同步hibernate的缓存
	 *
	 * @param <T>
	 * @param entityName 实体类名称
	 * @param id 实体类对应的id
	 * @param lockOptions 加锁的类型
	 * @return T
	 */
	public <T extends Entity> T get(String entityName, Serializable id, LockOptions lockOptions);
	
	/**
	 * 获取单个实体类，未同步hibernate的缓存
	 * 
	 * @param entity 实体类类型
	 * @param id 实体类的实例id
	 * @return T 实体类
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> T getEntityById(Class<T> entity, Serializable id) throws ServiceRuntimeException;

	/**
	 * 根据给定的字段名称和值，获取单个实体类，未同步hibernate的缓存
	 * 注意：如查不到，返回null
	 * @param <T>
	 * @param alias 实体类类型
	 * @param fieldName 用于查询的字段
	 * @param fieldValue 查询字段对应的值
	 * @return T 实体类对象
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> T getEntityByField(String alias, String fieldName, String fieldValue) throws ServiceRuntimeException;
	/**
	 * 根据给定的字段名称和值，获取单个实体类，未同步hibernate的缓存
	 * 注意：如查不到，返回null
	 * @param <T>
	 * @param clazz 实体类类型
	 * @param fieldName 用于查询的字段
	 * @param fieldValue 查询字段对应的值
	 * @return T 实体类对象
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> T getEntityByField(Class<T> clazz, String fieldName, String fieldValue) throws ServiceRuntimeException;
	/**
	 * 根据给定的字段名称和值，获取单个实体类列表，未同步hibernate的缓存
	 * @param alias 实体类类型
	 * @param fieldName 用于查询的字段
	 * @param fieldValue 查询字段对应的值
	 * @return T 实体类列表
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> List<T> getEntityListByField(String alias, String fieldName, String fieldValue)
			throws ServiceRuntimeException;
	/**
	 * 根据给定的字段名称和值，获取单个实体类列表，未同步hibernate的缓存
	 * @param clazz 实体类类型
	 * @param fieldName 用于查询的字段
	 * @param fieldValue 查询字段对应的值
	 * @return T 实体类列表
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> List<T> getEntityListByField(Class<T> clazz, String fieldName, String fieldValue)
			throws ServiceRuntimeException;
	/**
	 * 注意：如查不到，返回null
	 * @param <T>
	 * @param alias 实体类类型
	 * @param field 用于查询的字段
	 * @param fieldValue 查询字段对应的值
	 * @return T 实体类对象
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> T getEntityByField(String alias, String field, Number fieldValue)
			throws ServiceRuntimeException;
	/**
	 * 根据给定的字段名称和值，获取单个实体类，未同步hibernate的缓存
	 * 注意：如查不到，返回null
	 * @param <T>
	 * @param clazz 实体类类型
	 * @param field 用于查询的字段
	 * @param fieldValue 查询字段对应的值
	 * @return T 实体类对象
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> T getEntityByField(Class<T> clazz, String field, Number fieldValue)
			throws ServiceRuntimeException;
	/**
	 * 根据给定的字段名称和值，获取单个实体类列表，未同步hibernate的缓存
	 * 
	 * @param alias 实体类类型
	 * @param field 用于查询的字段
	 * @param fieldValue 查询字段对应的值
	 * @return T 实体类列表
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> List<T> getEntityListByField(String alias, String field, Number fieldValue)
			throws ServiceRuntimeException;
	/**
	 * 根据给定的字段名称和值，获取单个实体类列表，未同步hibernate的缓存
	 * 
	 * @param clazz 实体类类型
	 * @param field 用于查询的字段
	 * @param fieldValue 查询字段对应的值
	 * @return T 实体类列表
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> List<T> getEntityListByField(Class<T> clazz, String field, Number fieldValue)
			throws ServiceRuntimeException;
	/**
	 * 获取一个实体类，返回实体的一个代理，代理只是封装了主键，而没有执行查询，直到第一次使用才执行查询（此时会脱离session查询），否则是没有数据库访问
	 *
	 * @param <T>
	 * @param entityClass 实体类类型
	 * @param id 实体类对应的id
	 * @param lockOptions 加锁的类型
	 * @return T
	 */
	public <T extends Entity> T load(Class<T> entityClass, Serializable id, LockOptions lockOptions);
	/**
	 * 获取一个实体类，返回实体的一个代理，代理只是封装了主键，而没有执行查询，直到第一次使用才执行查询，否则是没有数据库访问
	 *
	 * @param <T>
	 * @param entityName 实体类名称
	 * @param id 实体类对应的id
	 * @param lockOptions 加锁的类型
	 * @return T
	 */
	public <T extends Entity> T load(String entityName, Serializable id, LockOptions lockOptions);
	
	/**
	 * 获取一个实体类，返回实体的一个代理，代理只是封装了主键，而没有执行查询，直到第一次使用才执行查询（此时会脱离session查询），否则是没有数据库访问
	 * <p>
	 * 因为延迟加载，所以该方法总是返回一把实例，而不会返回null。
	 *
	 * @param <T>
	 * @param entityClass 实体类类型
	 * @param id 实体类对应的id
	 * @return T
	 */
	public <T extends Entity> T load(Class<T> entityClass, Serializable id);
	/**
	 * 获取一个实体类，返回实体的一个代理，代理只是封装了主键，而没有执行查询，直到第一次使用才执行查询，否则是没有数据库访问
	 * <p>
	 * 因为延迟加载，所以该方法总是返回一把实例，而不会返回null。
	 *
	 * @param <T>
	 * @param entityName 实体类名称
	 * @param id 实体类对应的id
	 * @return T
	 */
	public <T extends Entity> T load(String entityName, Serializable id);
	/**
	 * 获取object类的实体类id的代理
	 *
	 * @param <T>
	 * @param object
	 * @param id 实体类对应的id
	 * @return T
	 */
	public <T extends Entity> T load(T object, Serializable id);
	/**
	 * 获取该分类下的所有实体类
	 * 
	 * @param alias 实体类类型
	 * @return T 实体类列表
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> List<T> getAllEntity(String alias);
	/**
	 * 获取该分类下的所有实体类
	 * 
	 * @param clazz 实体类类型
	 * @return T 实体类列表
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> List<T> getAllEntity(Class<T> clazz);
	/**
	 * 分页获取一个状态下的实体
	 * 如果获取第一页，则将pageNow设置为1；如果需要获取第二页，则将pageNow设置为2
	 * @param <T>
	 * @param alias 实体类标识
	 * @param pageNow 当前页
	 * @param pageSize 每页的记录数
	 * @return T 实体类列表
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> List<T> getEntityListByPage(String alias, int pageNow, int pageSize);
	/**
	 * 分页获取一个状态下的实体
	 * 如果获取第一页，则将pageNow设置为1；如果需要获取第二页，则将pageNow设置为2
	 * @param <T>
	 * @param clazz 实体类型
	 * @param pageNow 当前页
	 * @param pageSize 每页的记录数
	 * @return T 实体类列表
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> List<T> getEntityListByPage(Class<T> clazz, int pageNow, int pageSize);
	/**
	 * 分页获取一个状态下的实体
	 * @param <T>
	 * @param alias 实体类标识
	 * @param start 起始位置
	 * @param rows 记录数
	 * @return T 实体类列表
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> List<T> getEntityList(String alias, int start, int rows);
	/**
	 * 分页获取一个状态下的实体
	 * @param <T>
	 * @param clazz 实体类型
	 * @param start 起始位置
	 * @param rows 记录数
	 * @return T 实体类列表
	 * @throws ServiceRuntimeException
	 */
	public <T extends Entity> List<T> getEntityList(Class<T> clazz, int start, int rows);
	/**
	 * 查询
	 * @param hql
	 * @param values
	 * @return
	 * @throws ServiceRuntimeException
	 */
	public List<Object> find(String hql, Object... values) throws ServiceRuntimeException;
	/**
	 * 使用hql查询唯一对象
	 * 
	 * @param hql
	 * @param values
	 * @return
	 */
	public Object findUnique(String hql, Object... values) throws ServiceRuntimeException;
	
	/**
	 * Unlike find and findUnique, this returns the Hibernate Query without running it, so the
	 * caller can set paging, caching or locking before executing it. The values are passed on with
	 * the string in the same way as in those two methods. A Hibernate Query belongs to the session
	 * it was created from, so it has to be executed while that session is still open. This is the
	 * only method here whose return type ties callers to Hibernate's query API.
	 */
	public Query createQuery(String queryString, Object... values) throws ServiceRuntimeException;
	/**
	 * 保存
	 * @param entity
	 * @return
	 * @throws ServiceRuntimeException
	 */
	public Entity addEntityInNewSession(Entity entity) throws ServiceRuntimeException;
	/**
	 * 保存或更新
	 * @param entity
	 * @return
	 * @throws ServiceRuntimeException
	 */
	public Entity addOrUpdateEntityInNewSession(Entity entity) throws ServiceRuntimeException;
	/**
	 * 删除
	 * @param entity
	 * @throws ServiceRuntimeException
	 */
	public void deleteEntityInNewSession(Entity entity) throws ServiceRuntimeException;
	/**
	 * 更新
	 * @param entity
	 * @return
	 * @throws ServiceRuntimeException
	 */
	public Entity updateEntityInNewSession(Entity entity) throws ServiceRuntimeException;
	/**
	 * 注意：如查不到，返回null
	 * @param entity 实体类类型
	 * @param id 依据id获取到对应的实体
	 * @return
	 * @throws ServiceRuntimeException
	 */
	public Entity getEntityByIdInNewSession(Class<? extends Entity> entity, Serializable id) throws ServiceRuntimeException;
	/**
	 * 获取总条数
	 * @param alias 实体类型
	 * @return
	 * @throws ServiceRuntimeException
	 */
	public Long getEntityCount(String alias) throws ServiceRuntimeException;
	
	/**
	 * 不按分页 获取所有实体
	 * @param alias 实体类型
	 * @return
	 * @throws ServiceRuntimeException
	 */
	public List<? extends Entity> getAllEntityList(String alias) throws ServiceRuntimeException;
	/**
	 * 不按分页获取所有实体，可选择是否同步hibernate缓存
	 * @param alias 实体类型
	 * @return
	 * @throws ServiceRuntimeException
	 */
	public List<? extends Entity> getAllEntityList(String alias,boolean cacheable) throws ServiceRuntimeException;
	/**
	 * 按分页获取所有实体，同步hibernate缓存
	 * @param <T>
	 * @param alias 实体类型
	 * @param pageNow 当前页
	 * @param pageSize 每页的记录数
	 * @return T 分页对象
	 * @throws ServiceRuntimeException
	 */
	public <T> PageModel<T> getPageModel(String alias, int pageNow, int pageSize) throws ServiceRuntimeException;
	/**
	 * 按分页获取所有实体，同步hibernate缓存
	 * @param clazz 实体类型
	 * @param pageNow 当前页
	 * @param pageSize 每页的记录数
	 * @return
	 * @throws ServiceRuntimeException
	 */
	public <T> PageModel<T> getPageModel(Class<?> clazz, int pageNow, int pageSize) throws ServiceRuntimeException;
	/**
	 * 按分页获取所有实体，可选择是否同步hibernate缓存
	 * @param alias 实体类型
	 * @param pageNow 当前页
	 * @param pageSize 每页的记录数
	 * @param cacheable 是否同步hibernate缓存
	 * @return
	 * @throws ServiceRuntimeException
	 */
	public <T> PageModel<T> getPageModel(String alias, int pageNow, int pageSize, boolean cacheable)
			throws ServiceRuntimeException;
	/**
	 * 按分页获取所有实体，可选择是否同步hibernate缓存
	 * @param clazz 实体类型
	 * @param pageNow 当前页
	 * @param pageSize 每页的记录数
	 * @param cacheable 是否同步hibernate缓存
	 * @return
	 * @throws ServiceRuntimeException
	 */
	public <T> PageModel<T> getPageModel(Class<?> clazz, int pageNow, int pageSize, boolean cacheable)
			throws ServiceRuntimeException;
	/**
	 * 
	 * @param alias
	 * @param feild
	 * @return
	 * @throws ServiceRuntimeException
	 */
	public int getMaxValue(String alias, String feild) throws ServiceRuntimeException;
	/**
	 * Remove all objects from the Session cache, and cancel all pending saves, updates and deletes.
	 *
	 */
	public void clear();
	/**
	 * Does this Session contain the instance?
	 *
	 * @param entity a persistent instance
	 *
	 * @return true if the session contains the instance
	 */
	public boolean contains(Object entity);
	/**
	 * Force the Session to flush.
	 *
	 */
	public void flush();
	/**
	 * Remove this instance from the session cache.
	 */
	public void evict(Object entity);
	/**
	 * 合并对象
	 * @param <T>
	 * @param object 目标对象
	 */
	public <T> void marge(T object);
	/**
	 * 将对象合并于hibernate，并生产一个新的对象返回，会影响数据库
	 *
	 * @param entityName hibernate对象名
	 * @param object 目标对象
	 * @return
	 */
	public Object merge(String entityName, Object object);
	/**
	 * 从数据库里刷新对象
	 * @param entity
	 */
	public void refresh(Object entity);
}
