create table t (a int primary key, b int as (a * 2) virtual, c varchar(10) generated always as (concat('x', a)) persistent,
  d varchar(10) as (case when a < 1000 then 'new' else 'used' end) virtual);
create table p (notes text, at timestamp not null default current_timestamp on update current_timestamp, key p_prefix (notes(32)));
create index p_n on p (notes(20));
grant select, insert on ddl.t to app@localhost;
grant all privileges on ddl.* to `app`@`%` with grant option;
grant update (a), select on ddl.t to 'clerk'@'%';
grant select on lib.loan to 'clerk'@'%';
/*M!999999\- enable the sandbox mode */
/*!40101 SET NAMES utf8mb4 */;
CREATE TABLE `sales` (
  `id` int(11) NOT NULL,
  `sold_on` date NOT NULL,
  `note` varchar(20) DEFAULT NULL,
  PRIMARY KEY (`id`,`sold_on`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COLLATE=utf8mb4_general_ci
 PARTITION BY RANGE (year(`sold_on`))
(PARTITION `p2024` VALUES LESS THAN (2025) ENGINE = InnoDB,
 PARTITION `p2025` VALUES LESS THAN (2026) ENGINE = InnoDB,
 PARTITION `pmax` VALUES LESS THAN MAXVALUE ENGINE = InnoDB);
LOCK TABLES `sales` WRITE;
/*!40000 ALTER TABLE `sales` DISABLE KEYS */;
INSERT INTO `sales` VALUES (1,'2024-05-01',NULL);
UNLOCK TABLES;
DELIMITER ;;
/*!50003 CREATE*/ /*!50017 DEFINER=`u`@`%`*/ /*!50003 trigger tr before insert on sales for each row set new.id = new.id + 1 */;;
/*!50106 CREATE*/ /*!50117 DEFINER=`u`@`%`*/ /*!50106 EVENT `ev` ON SCHEDULE EVERY 1 DAY DO delete from sales where id < 0 */ ;;
DELIMITER ;
/*!50001 CREATE VIEW `v` AS SELECT
 1 AS `id` */;
/*!50001 DROP VIEW IF EXISTS `v`*/;
/*!50001 CREATE ALGORITHM=UNDEFINED */
/*!50013 DEFINER=`u`@`%` SQL SECURITY DEFINER */
/*!50001 VIEW `v` AS select `sales`.`id` AS `id` from `sales` */;
